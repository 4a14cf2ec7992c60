package app.di3;

import components.ComponentBuilder;
import components.EntryPointSupport;

import generated.GeneratedComponent;

/**
 * Service-level component type combining entry-point and builder-factory roles.
 */
public abstract class AbstractServiceComponent implements EntryPointSupport.Entry, ComponentBuilder.Factory, GeneratedComponent {
}
