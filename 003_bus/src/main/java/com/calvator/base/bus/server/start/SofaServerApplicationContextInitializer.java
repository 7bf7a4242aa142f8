/*
 * Publishes the bus Function service over SOFA RPC while the Spring context is being initialized.
 * It first loads FunctionHelper, then reads the ZooKeeper and bus-server settings from the
 * environment. Only when calvator.bus.server is bound does it build the application, registry,
 * server and provider configs in turn and export a FunctionImpl through them.
 */
package com.calvator.base.bus.server.start;

import com.alipay.sofa.rpc.config.ApplicationConfig;
import com.alipay.sofa.rpc.config.ProviderConfig;
import com.alipay.sofa.rpc.config.RegistryConfig;
import com.alipay.sofa.rpc.config.ServerConfig;
import com.calvator.base.bus.Function;
import com.calvator.base.bus.server.impl.FunctionImpl;
import com.calvator.base.bus.server.pojo.BusServerConfig;
import com.calvator.base.bus.server.util.FunctionHelper;
import com.calvator.base.config.CalvatorZkConfig;
import com.calvator.base.util.EnvironmentHelper;
import com.calvator.base.util.StringHelper;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * @Description: sofa服务发布
 */
@Component
@Order(3)
public class SofaServerApplicationContextInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {


    /**
     * Runs before the context is refreshed, so settings are read straight from the Environment
     * rather than from beans, and FunctionHelper.init() runs on every start whether or not
     * anything is published.
     */
    @Override
    public void initialize(ConfigurableApplicationContext applicationContext) {
        //加载functionHelper
        FunctionHelper.init();

        // Read unconditionally, but used only when calvator.bus.server is set; that case needs
        // calvator.zk configured too.
        CalvatorZkConfig zkconfig = EnvironmentHelper.get("calvator.zk", CalvatorZkConfig.class, applicationContext.getEnvironment());



        // A null result means the calvator.bus.server block is absent, and the method ends without
        // exporting anything.
        BusServerConfig busProps = EnvironmentHelper.get("calvator.bus.server", BusServerConfig.class, applicationContext.getEnvironment());
        //当前BUS属性配置过,表明需要发布bus服务
        if (null != busProps) {
            FunctionImpl function = new FunctionImpl();

            // 应用级配置
            ApplicationConfig application = new ApplicationConfig()
                    .setAppName(EnvironmentHelper.getString("spring.application.name", applicationContext.getEnvironment()));

            //调用信息注册中心
            RegistryConfig registry = new RegistryConfig();
            //默认使用ZK注册中心
            registry.setProtocol("zookeeper");
            // The connection and session timeouts both come from calvator.zk, and the registry's
            // general timeout takes the session value.
            registry.setAddress(zkconfig.getServers());
            registry.setConnectTimeout(zkconfig.getConnectionTimeout());
            registry.setTimeout(zkconfig.getSessionTimeout());


            // 服务端外部协议
            ServerConfig protocol = new ServerConfig();
            //默认使用BOLT协议
            protocol.setProtocol("bolt");
            // The port and the core and max worker-thread counts are passed through unchanged from
            // calvator.bus.server.
            protocol.setPort(busProps.getPort());
            protocol.setCoreThreads(busProps.getMinWorkerThread());
            protocol.setMaxThreads(busProps.getMaxWorkerThread());
            // Non-daemon server threads keep the JVM running while the service is exported.
            protocol.setDaemon(false);
            // Listens on all interfaces; calvator.local-ip, when non-empty, sets the separate host
            // value.
            protocol.setBoundHost("0.0.0.0");
            protocol.setAutoStart(true);
            //设置本地IP
            String ip = EnvironmentHelper.getString("calvator.local-ip", applicationContext.getEnvironment());
            // An empty or missing calvator.local-ip leaves the host at the SOFA server's own
            // default.
            if (StringHelper.isNotEmpty(ip)) {
                protocol.setHost(ip);
            }
            // 服务配置
            ProviderConfig<Function> providerConfig = new ProviderConfig<>();
            // Consumers find the service by this interface name together with the unique id set
            // below, so both must match on the caller's side.
            providerConfig.setInterfaceId(Function.class.getName());
            providerConfig.setRef(function);
            providerConfig.setServer(protocol);
            providerConfig.setRegistry(registry);
            providerConfig.setDynamic(true);
            providerConfig.setApplication(application);
            // The configured group becomes the unique id, which lets several groups publish the
            // same Function interface on one registry.
            providerConfig.setUniqueId(busProps.getGroup());
            // 发布服务
            providerConfig.export();
        }

    }
}
