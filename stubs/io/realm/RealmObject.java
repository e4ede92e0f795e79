package io.realm;

/**
 * Stand-in for Realm's base class of stored models. Realm's native core is not used: Realm keeps
 * each model's fields itself.
 */
public abstract class RealmObject {
}
