/*
 * Serializable code-and-message holder that can be turned into an LzyResponse carrying no payload.
 */
package com.calveren.entity;

import java.io.Serializable;

/**
 * 仅包含应答码和应答消息的消息体
 */
public class SimpleResponse implements Serializable {
    public String respCode;
    public String respMesg;

    /**
     * 转换成 {@link LzyResponse}
     */
    public LzyResponse toLzyResponse() {
        // The wrapper is created as a raw type, so respData stays null and the result has no
        // payload type.
        LzyResponse resp = new LzyResponse();
        resp.respCode = this.respCode;
        resp.respMesg = this.respMesg;
        return resp;
    }

    private static final long serialVersionUID = -1477609349345966116L;
}
