/*
 * Generic response wrapper with public code, message and typed payload fields, whose toString
 * prints each on its own tab-indented line.
 */
package com.calveren.entity;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
	public String respCode;
	public String respMesg;
	public T respData;

	private static final long serialVersionUID = 5213230387175987834L;

	@Override
	public String toString() {
		return "LzyResponse{" + "\n\t" +
				"code=" + respCode + "\n\t" +
				"msg='" + respMesg + '\'' + "\n\t" +
				"data=" + respData + "\n" +
				'}';
	}
}
