package app.di3;

import components.ComponentBuilder;
import components.ComponentHelper;

import contexts.ContextUtils;

import generated.GeneratedComponent;

/**
 * Application-scope base; AppComponentInjector supplies attachApp used from
 * BaseApplication.onCreate.
 */
public abstract class ServiceComponentBase implements AppComponentInjector, ContextUtils.Callback, ComponentBuilder.Module, ComponentHelper.Holder, GeneratedComponent {
}
