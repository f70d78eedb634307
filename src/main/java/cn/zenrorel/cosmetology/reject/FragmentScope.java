/*
 * Defines another javax.inject scope annotation for marking Dagger components and bindings.
 */
package cn.zenrorel.cosmetology.reject;

import javax.inject.Scope;

@Scope
public @interface FragmentScope {
}
