/*
 * Checks that every public field of each nested class of R holds the same id the resource table
 * returns for that type and name, and counts every field it checks.
 */
package com.midevio.android;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyIdOfRIsTheIdAaptGave() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				String name = type.getSimpleName() + "/" + field.getName();
				assertEquals(name, field.getInt(null),
						resources.getIdentifier(field.getName(), type.getSimpleName(), "com.midevio.android"));
				checked++;
			}
		}
		// The count fixes the total number of resource ids, so adding or removing any resource
		// means changing it.
		assertEquals(496, checked);
	}
}
