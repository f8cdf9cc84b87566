// Stands in for com.google.firebase.database.GenericTypeIndicator (Firebase Realtime Database
// client): subclassed anonymously so the generic type T is kept for DataSnapshot.getValue.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
