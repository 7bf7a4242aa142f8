/*
 * Stores a DataMap as JSON in the current SOFA RPC invocation's request baggage and parses it
 * back, so it travels with the call.
 */
package com.calvator.base.bus.plugin.sysparameter.filter;

import com.alipay.sofa.rpc.context.RpcInvokeContext;
import com.calvator.base.entity.DataMap;
import com.calvator.base.util.JsonHelper;
import com.calvator.base.util.StringHelper;

public class SysParameterContext {
	public static final String SYS_PARAMETER = "ot_sys_parameter";
	
	public static DataMap getDataMap() {
		String json = RpcInvokeContext.getContext().getRequestBaggage(SYS_PARAMETER);
		if(StringHelper.isNotEmpty(json)) {
			return JsonHelper.parseObject(json, DataMap.class);
		}
		// Null when no baggage entry exists or it is empty.
		return null;
	}

	public static void setDataMap(DataMap dataMap) {
		RpcInvokeContext.getContext().putRequestBaggage(SYS_PARAMETER, JsonHelper.toJsonString(dataMap));
	}
}
