/*
 * Holds the three UUID strings that address one GATT channel: service, characteristic and
 * descriptor. The values are kept exactly as passed, never parsed or checked. They cannot change
 * after construction, so one entity can be handed to several users without copying.
 */
package com.sylevan.onecoder.ble.common.entity;

/**
 * 一个通道：服务 UUID、特征值 UUID、描述符 UUID
 */
public class UUIDEntity {
    private String service;
    private String character;
    private String client;

    public UUIDEntity(String service, String character, String client) {
        this.service = service;
        this.character = character;
        this.client = client;
    }

    public String getService() {
        return service;
    }

    public String getCharacter() {
        return character;
    }

    public String getClient() {
        return client;
    }

    @Override
    public String toString() {
        return "UUIDEntity{" +
                "service='" + service + '\'' +
                ", character='" + character + '\'' +
                ", client='" + client + '\'' +
                '}';
    }
}
