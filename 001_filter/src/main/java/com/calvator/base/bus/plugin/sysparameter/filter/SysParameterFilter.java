/*
 * Motan filter that passes system parameters along a call chain. On the provider side it gathers
 * incoming attachments whose keys start with "_" into SysParameterContext. On the calling side it
 * copies that stored map into the outgoing request's attachments. Both paths then run the call
 * through process, which logs failures.
 */
package com.calvator.base.bus.plugin.sysparameter.filter;

import com.weibo.api.motan.core.extension.Activation;
import com.weibo.api.motan.core.extension.SpiMeta;
import com.weibo.api.motan.filter.Filter;
import com.weibo.api.motan.rpc.Caller;
import com.weibo.api.motan.rpc.Provider;
import com.weibo.api.motan.rpc.Request;
import com.weibo.api.motan.rpc.Response;
import com.weibo.api.motan.util.LoggerUtil;
import com.calvator.base.entity.DataMap;

import java.util.Map;

/**
 * 系统环境参数传递
 */
@SpiMeta(name = "sysparameter")
@Activation(sequence = 50)
public class SysParameterFilter implements Filter {

    @Override
    public Response filter(Caller<?> caller, Request request) {
        // Only a Provider is treated as the receiving side; any other Caller is handled as an
        // outgoing reference.
        if (caller instanceof Provider) {
            return processProvider(caller, request);
        } else {
            return processReferer(caller, request);
        }
    }

    protected Response processReferer(Caller<?> caller, Request request) {
    	DataMap sysParameterMap = SysParameterContext.getDataMap();
    	if(null != sysParameterMap && !sysParameterMap.isEmpty()) {
    		for(String key:sysParameterMap.keySet()) {
    			// Each stored entry becomes an attachment and replaces any attachment of the same
    			// key already on the request.
    			request.setAttachment(key, sysParameterMap.getString(key));
    		}
    	}
        return process(caller, request);
    }

    protected Response process(Caller<?> caller, Request request) {

        Response response;
        try {
        	response = caller.call(request);
            if (response.getException() != null) {
                LoggerUtil.error("opentracing span finish error!", response.getException());
            }
        } catch (RuntimeException ex) {
            LoggerUtil.error("opentracing span finish error!", ex);
            // Rethrown after logging, so the failure still reaches the caller.
            throw ex;
        }
        return response;
    }

    protected Response processProvider(Caller<?> caller, Request request) {
    	Map<String, String> attachmentMap = request.getAttachments();
    	DataMap sysParameterMap = null;
    	for (Map.Entry<String, String> entry : attachmentMap.entrySet()) {
            // For example, "_tenant" is kept but "tenant" is ignored.
            if (entry.getKey().startsWith("_")) {
            	//只收集以_开头的附加参数作为系统参数
            	if(null == sysParameterMap) {
            		sysParameterMap = new DataMap();
            	}
            	sysParameterMap.set(entry.getKey(), entry.getValue());
            	
            }
        }
    	// When no key matches, the context is left unchanged rather than cleared.
    	if(null != sysParameterMap) {
    		SysParameterContext.setDataMap(sysParameterMap);
    	}
        return process(caller, request);
    }

}
