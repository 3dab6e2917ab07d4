package com.fedorvlasov.lazylist;

/**
 * Stand-in for the LazyList library's adapter, which no registry serves. ShowVehicalSearch only
 * declares a field of this type and never creates or calls it, so the class has no members.
 */
public class LazyAdapter {
}
