/*
 * Declares an empty interface, so any class can implement it without adding members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
