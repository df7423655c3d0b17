/*
 * Stand-in for the androidx data-binding runtime (not served as a jar): the component that
 * generated bindings may be handed.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
