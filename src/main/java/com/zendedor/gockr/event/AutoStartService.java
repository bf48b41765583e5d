/*
 * Declares an empty class holding only a public no-argument constructor.
 */
package com.zendedor.gockr.event;

public class AutoStartService {

    public AutoStartService() {
    }
}
