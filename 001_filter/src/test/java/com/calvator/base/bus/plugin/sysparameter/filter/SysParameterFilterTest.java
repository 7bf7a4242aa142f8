/*
 * Checks end to end that the sysparameter filter, set on both a Motan service and its referer,
 * passes to the provider only the keys of the caller's SysParameterContext map that start with an
 * underscore. The service only hands back the provider-side context map, so the client sees
 * exactly what arrived.
 */
package com.calvator.base.bus.plugin.sysparameter.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import com.calvator.base.entity.DataMap;
import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;
import com.weibo.api.motan.config.RegistryConfig;
import com.weibo.api.motan.config.ServiceConfig;

public class SysParameterFilterTest {

	public interface ContextService {
		DataMap received();
	}

	@Test
	public void providerGetsOnlyUnderscoreParameters() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, and the socket is closed at once so the service
		// can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ProtocolConfig protocol = new ProtocolConfig();
		protocol.setId("motan");
		protocol.setName("motan");
		RegistryConfig registry = new RegistryConfig();
		// The local registry avoids any outside registry; the referer reaches the service through
		// directUrl instead.
		registry.setRegProtocol("local");

		ServiceConfig<ContextService> service = new ServiceConfig<>();
		service.setInterface(ContextService.class);
		// received() returns SysParameterContext.getDataMap() as it stands on the provider side.
		service.setRef(SysParameterContext::getDataMap);
		service.setProtocol(protocol);
		service.setRegistry(registry);
		service.setHost("127.0.0.1");
		service.setExport("motan:" + port);
		service.setFilter("sysparameter");
		service.export();

		RefererConfig<ContextService> referer = new RefererConfig<>();
		referer.setInterface(ContextService.class);
		referer.setProtocol(protocol);
		referer.setDirectUrl("127.0.0.1:" + port);
		referer.setFilter("sysparameter");
		ContextService client = referer.getRef();

		DataMap sent = new DataMap();
		sent.set("_tenant", "t1");
		sent.set("_user", "u1");
		sent.set("plain", "p");
		SysParameterContext.setDataMap(sent);
		DataMap received = client.received();
		assertEquals("t1", received.getString("_tenant"));
		assertEquals("u1", received.getString("_user"));
		assertFalse(received.containsKey("plain"));

		DataMap plainOnly = new DataMap();
		plainOnly.set("plain", "p");
		SysParameterContext.setDataMap(plainOnly);
		// With no underscore keys, nothing reaches the provider, and the test expects its context
		// map to be null.
		assertNull(client.received());
	}
}
