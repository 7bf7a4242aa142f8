/*
 * Keeps a DataMap of system parameters in the current Motan RpcContext as one JSON string
 * attachment, so it can be written once and read back later in the same context.
 */
package com.calvator.base.bus.plugin.sysparameter.filter;

import com.weibo.api.motan.rpc.RpcContext;
import com.calvator.base.entity.DataMap;
import com.calvator.base.util.JsonHelper;
import com.calvator.base.util.StringHelper;

/**
 * 系统环境参数上下文
 */
public class SysParameterContext {
	
	public final static String SYS_PARAMETER = "ot_sys_parameter";
	
	public static DataMap getDataMap() {
		String json = RpcContext.getContext().getRpcAttachment(SYS_PARAMETER);
		if(StringHelper.isNotEmpty(json)) {
			return JsonHelper.parseObject(json, DataMap.class);
		}
		// An empty or absent attachment yields null, not an empty map.
		return null;
	}
	
	public static void setDataMap(DataMap dataMap) {
		RpcContext.getContext().setRpcAttachment(SYS_PARAMETER,JsonHelper.toJsonString(dataMap));
	}
}
