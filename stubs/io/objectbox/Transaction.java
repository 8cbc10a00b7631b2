/*
 * Stand-in for ObjectBox's Transaction (stubs/, see BoxStore): this stand-in writes each put at once,
 * so a transaction carries nothing.
 */
package io.objectbox;

/**
 * Empty, with no commit, abort or close.
 */
public class Transaction {
}
