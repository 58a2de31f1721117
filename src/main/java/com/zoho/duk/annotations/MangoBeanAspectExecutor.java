/*
 * Wraps the execution of methods annotated with MangoBean so their bodies run through a biter from
 * the commons MangoBean class, built from a data space name and the annotation's transaction type.
 * The name comes from the annotation, or else from a String argument marked with DataSpace. One
 * instance is created in the static initializer and returned by aspectOf.
 */
package com.zoho.duk.annotations;

import com.google.common.base.Preconditions;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class MangoBeanAspectExecutor {

	public static MangoBeanAspectExecutor ajc$perSingletonInstance;
	private static Throwable initFailureCause;


	static {
		try {
			postClinit();
		} catch (Throwable e) {
			// A failure while creating the instance is kept so that aspectOf can report it as the
			// cause.
			initFailureCause = e;
		}
	}

	/**
	 * Excluding call join points keeps the advice from also applying at each call site of an
	 * annotated method.
	 */
	@Around("@annotation(mangoBean) && !call(* *(..))")
	public Object execute(ProceedingJoinPoint joinPoint, MangoBean mangoBean) throws Throwable {
		String dataSpaceName = mangoBean.dataSpace();
		// Without an explicit data space, take it from a parameter annotated with @DataSpace
		if ("".equals(dataSpaceName)) {
			MethodSignature signature = (MethodSignature) joinPoint.getSignature();
			Method method = signature.getMethod();
			Annotation[][] paramsAnnotationList = method.getParameterAnnotations();
			// If several parameters carry DataSpace, the last one wins. A null argument fails the
			// instanceof check and throws IllegalArgumentException.
			for (int i = 0; i < paramsAnnotationList.length; i++) {
				for (Annotation annotation : paramsAnnotationList[i]) {
					if (annotation instanceof DataSpace) {
						Object paramValue = joinPoint.getArgs()[i];
						Preconditions.checkArgument(paramValue instanceof String,
								"Parameter annotated with DataSpace annotation should be a instance of String");
						dataSpaceName = (String) paramValue;
					}
				}
			}
		}
		// An empty name here means neither source supplied one, so the biter is built from the
		// transaction type alone.
		if (!"".equals(dataSpaceName)) {
			return com.zoho.commons.bean.MangoBean.newBiter(dataSpaceName, mangoBean.transactionType())
					.sourBite(() -> joinPoint.proceed());
		} else {
			return com.zoho.commons.bean.MangoBean.newBiter(mangoBean.transactionType()).sourBite(() -> joinPoint.proceed());
		}
	}
	
	  public static MangoBeanAspectExecutor aspectOf() {
		    // The instance is null only when the static initializer failed, and the stored cause
		    // is then attached to the exception.
		    if (ajc$perSingletonInstance == null) {
		      throw new NoAspectBoundException("com.zoho.duk.annotations.MangoBeanAspectExecutor", initFailureCause);
		    }
		    return ajc$perSingletonInstance;
		  }

		  
		  public static boolean hasAspect() {
		  	if(ajc$perSingletonInstance != null)
		  	{
		  		return true;
		  	}
		  	else
		  	{
		  		return false;
		  	}
		  }

		  private static void postClinit() {
		    ajc$perSingletonInstance = new MangoBeanAspectExecutor();
		  }

}
