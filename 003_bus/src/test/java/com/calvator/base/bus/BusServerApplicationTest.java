/*
 * Boots the whole bus server against an in-process ZooKeeper, then calls it as a SOFA RPC bolt
 * consumer found through that registry. The test checks the registry timeouts the server
 * published. It checks that systemParamServiceImpl.getSystemParamDataMap returns the caller's
 * system parameter map. It also checks that a call to a missing bean fails with a RuntimeException
 * naming that bean.
 */
package com.calvator.base.bus;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;

import org.apache.curator.test.TestingServer;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;

import com.alipay.sofa.rpc.common.SystemInfo;
import com.alipay.sofa.rpc.config.ConsumerConfig;
import com.alipay.sofa.rpc.config.RegistryConfig;
import com.alipay.sofa.rpc.registry.RegistryFactory;
import com.calvator.base.bus.plugin.sysparameter.filter.SysParameterContext;
import com.calvator.base.entity.DataMap;

public class BusServerApplicationTest {

    @Test
    public void callerGetsItsSystemParametersThroughTheBus() throws Exception {
        try (TestingServer zk = new TestingServer(); ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            // Closed before the server starts so the server can bind the free port; the second
            // close when the try block ends does nothing.
            socket.close();
            // Pins the address SOFA RPC publishes, so the consumer reaches the server over
            // loopback.
            SystemInfo.setLocalHost("127.0.0.1");
            SpringApplication.run(BusServerApplication.class,
                    "--calvator.zk.servers=" + zk.getConnectString(), "--calvator.bus.server.port=" + port);
            RegistryConfig published = RegistryFactory.getRegistryConfigs().get(0);
            // No timeout arguments are passed, so 10000 and 30000 come from the server's own
            // configuration.
            assertEquals(10000, published.getConnectTimeout());
            assertEquals(30000, published.getTimeout());

            // The consumer matches providers by interface and uniqueId, so calvator must be the
            // uniqueId the server registers.
            ConsumerConfig<Function> consumer = new ConsumerConfig<Function>()
                    .setInterfaceId(Function.class.getName())
                    .setUniqueId("calvator")
                    .setProtocol("bolt")
                    .setRegistry(new RegistryConfig().setProtocol("zookeeper").setAddress(zk.getConnectString()));
            Function function = consumer.refer();

            DataMap sent = new DataMap();
            sent.set("_tenant", "t1");
            SysParameterContext.setDataMap(sent);
            assertEquals(sent, function.call("systemParamServiceImpl", "getSystemParamDataMap", new Object[0]));

            RuntimeException error = assertThrows(RuntimeException.class,
                    () -> function.call("noSuchBean", "getSystemParamDataMap", new Object[0]));
            // FunctionHelper puts the bean name into the message it throws and carries no cause,
            // so the test checks the message text.
            assertTrue(error.getMessage().contains("noSuchBean"), error.getMessage());
        }
    }
}
