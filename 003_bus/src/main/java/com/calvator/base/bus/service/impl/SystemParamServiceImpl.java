/*
 * Spring service with no state of its own: reads and writes of the system-parameter DataMap both
 * go straight to SysParameterContext.
 */
package com.calvator.base.bus.service.impl;

import com.calvator.base.bus.plugin.sysparameter.filter.SysParameterContext;
import com.calvator.base.bus.service.SystemParamService;
import com.calvator.base.entity.DataMap;

import org.springframework.stereotype.Service;

@Service
public class SystemParamServiceImpl implements SystemParamService {
    @Override
    public DataMap getSystemParamDataMap() {
        return SysParameterContext.getDataMap();
    }

    @Override
    public void setSystemParamDataMap(DataMap dataMap) {
        SysParameterContext.setDataMap(dataMap);
    }
}
