package com.zoho.duk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the String parameter that names the data space of a {@link MangoBean} method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSpace {
}
