/*
 * Empty marker interface with no methods, for view types to implement.
 */
package com.calveren.base;

public interface BaseView {
}
