/*
 * Abstract subtype of BaseComponent that declares no members of its own.
 */
package com.renvalor.frame.core;

import com.renvalor.frame.event.BaseComponent;

public abstract class ViewStateBase extends BaseComponent {
}
