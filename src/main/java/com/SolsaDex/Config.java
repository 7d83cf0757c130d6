package com.SolsaDex;

/**
 * Addresses of the backend. They are settings: the system properties
 * {@code solsadex.web_app} and {@code solsadex.web_app1} override the defaults,
 * which point at the backend stand-in on this machine.
 */
public class Config {

    public static String web_app = System.getProperty("solsadex.web_app", "http://127.0.0.1:8080/sss/");

    public static String web_app1 = System.getProperty("solsadex.web_app1", "http://127.0.0.1:8080/");
}
