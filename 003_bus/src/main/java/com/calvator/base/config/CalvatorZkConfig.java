/*
 * Holds the ZooKeeper registry settings: the server address string, the session timeout and the
 * connection timeout.
 */
package com.calvator.base.config;

/**
 * ZK注册中心配置 calvator.zk.*
 */
public class CalvatorZkConfig {

    private String servers;

    /**
     * Both timeouts are plain ints with no unit given here, and they stay 0 when not set.
     */
    private int sessionTimeout;

    private int connectionTimeout;

    public String getServers() {
        return servers;
    }

    public void setServers(String servers) {
        this.servers = servers;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
