/*
 * Declares reading and replacing the system parameter map as a DataMap.
 */
package com.calvator.base.bus.service;

import com.calvator.base.entity.DataMap;

/**
 * 系统参数服务
 */
public interface SystemParamService {

    DataMap getSystemParamDataMap();

    void setSystemParamDataMap(DataMap dataMap);
}
