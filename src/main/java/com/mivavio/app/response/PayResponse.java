/*
 * Adds only a fixed serialization id to BaseResponse, declaring no fields.
 */
package com.mivavio.app.response;

import java.io.Serializable;

public class PayResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -8279154443656763237L;

}
