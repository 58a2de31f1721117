package com.zoho.duk.annotations;

import com.zoho.commons.bean.MangoBean.TransactionType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runs the annotated method inside a bite: see {@link MangoBeanAspectExecutor}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MangoBean {

	String dataSpace() default "";

	TransactionType transactionType() default TransactionType.REQUIRED;
}
