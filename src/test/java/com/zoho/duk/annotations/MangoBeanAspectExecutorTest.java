/*
 * Checks that calls to methods marked with MangoBean run inside a bite whose biter carries the
 * data space and transaction type from the annotation, or from a DataSpace parameter, and that the
 * thread has no current biter once the call returns or throws. Each annotated method reports its
 * biter through where().
 */
package com.zoho.duk.annotations;

import static com.zoho.commons.bean.MangoBean.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.zoho.commons.bean.MangoBean.TransactionType;

import org.junit.Test;

public class MangoBeanAspectExecutorTest {

	static String where() {
		// Only works inside a bite, since current() returns null elsewhere.
		return current().dataSpace + "/" + current().transactionType;
	}

	@MangoBean(dataSpace = "orders", transactionType = TransactionType.REQUIRES_NEW)
	static String named() {
		return where();
	}

	@MangoBean
	static String fromParameter(int other, @DataSpace String dataSpace) {
		return where();
	}

	@MangoBean
	static String unnamed() {
		return where();
	}

	@MangoBean
	static void failing(Exception e) throws Exception {
		where();
		throw e;
	}

	@Test
	public void runsInTheNamedDataSpace() {
		assertEquals("orders/REQUIRES_NEW", named());
		assertNull(current());
	}

	@Test
	public void takesTheDataSpaceFromTheParameter() {
		assertEquals("users/REQUIRED", fromParameter(1, "users"));
		// An empty parameter falls back to the "default" data space, while null is rejected.
		assertEquals("default/REQUIRED", fromParameter(1, ""));
		assertThrows(IllegalArgumentException.class, () -> fromParameter(1, null));
	}

	@Test
	public void runsInTheDefaultDataSpace() {
		assertEquals("default/REQUIRED", unnamed());
	}

	@Test
	public void passesExceptionsThrough() {
		Exception thrown = new Exception();
		// assertSame checks the caller gets the very exception thrown, not a wrapper.
		assertSame(thrown, assertThrows(Exception.class, () -> failing(thrown)));
		assertNull(current());
	}
}
