/*
 * Stand-in for the UserInfoInterface of the maker's USPA product, which no registry serves:
 * only the member that this library calls. The caller's implementation is what gets stored,
 * so it must be serializable.
 */
package com.asiainfo.uspa.common.service.interfaces;

public interface UserInfoInterface {

    String getSessionId();
}
