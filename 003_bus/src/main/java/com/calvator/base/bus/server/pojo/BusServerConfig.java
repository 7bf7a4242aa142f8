/*
 * Plain holder for the bus server settings: listening port, worker thread bounds and service
 * group. Fields not set stay 0 or null.
 */
package com.calvator.base.bus.server.pojo;

/**
 * BUS服务配置 calvator.bus.server.*
 */
public class BusServerConfig {

    private int port;

    /**
     * Lower bound of the worker thread pool, paired with maxWorkerThread.
     */
    private int minWorkerThread;

    private int maxWorkerThread;

    /**
     * Service group name; null when not configured.
     */
    private String group;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getMinWorkerThread() {
        return minWorkerThread;
    }

    public void setMinWorkerThread(int minWorkerThread) {
        this.minWorkerThread = minWorkerThread;
    }

    public int getMaxWorkerThread() {
        return maxWorkerThread;
    }

    public void setMaxWorkerThread(int maxWorkerThread) {
        this.maxWorkerThread = maxWorkerThread;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
