package app.model;

import config.OptionSet;
import config.ResourceSet;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a FactoryResult from a time value, resources and options.
 */
public interface Factory {
    @NotNull
    FactoryResult create(long time, @NotNull ResourceSet resources, @NotNull OptionSet options);
}
