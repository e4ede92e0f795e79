package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's query results: the matching objects, iterable.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
