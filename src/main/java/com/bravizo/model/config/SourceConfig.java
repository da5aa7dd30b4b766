/*
 * Holds the chosen source's kind and address in static fields, shared process-wide by any code
 * that reads them.
 */
package com.bravizo.model.config;

/**
 * The kind and address of the source last chosen for the player: type is "vidsts" or
 * "localSource", url the address of a local source.
 */
public class SourceConfig {
    public static String type = "";
    public static String url = "";
}
