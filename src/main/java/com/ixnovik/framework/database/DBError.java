package com.ixnovik.framework.database;

/**
 * An error a database request ends with, handed to its listener.
 */
public class DBError extends Exception {
}
