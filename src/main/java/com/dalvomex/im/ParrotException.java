package com.dalvomex.im;

/**
 * Failure of an IM call: the socket login, or a REST request the server refused or that did not
 * reach it.
 */
public class ParrotException extends Exception {

  public ParrotException(String message) {
    super(message);
  }
}
