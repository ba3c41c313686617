/*
 * Kind of billing product: in-app purchase or subscription.
 */
package app.runtime;

public enum ProductType {
    INAPP,
    SUBS
}
