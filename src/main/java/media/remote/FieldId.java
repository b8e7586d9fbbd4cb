/*
 * Immutable int-valued CacheEntry key with six shared instances numbered 0 to 5; getValue returns
 * the wrapped number.
 */
package media.remote;

import java.io.Serializable;

import rpc.CacheEntry;

public final class FieldId implements CacheEntry, Serializable
{

	public static final FieldId callbackSlot;
	public static final FieldId fifthSlot;
	public static final FieldId fourthSlot;
	public static final FieldId none;
	public static final FieldId secondSlot;
	public static final FieldId thirdSlot;
	public final int value;

	public FieldId(int i)
	{
		value = i;
	}

	@Override
	public final int getValue()
	{
		return value;
	}

	static 
	{
		// Built once at class load; a new FieldId(1) is a different object from callbackSlot,
		// since equals is not overridden.
		none = new FieldId(0);
		callbackSlot = new FieldId(1);
		secondSlot = new FieldId(2);
		thirdSlot = new FieldId(3);
		fourthSlot = new FieldId(4);
		fifthSlot = new FieldId(5);
	}
}
