// Apache Thrift's TEnum (a value with its wire number) under the name media.remote.FieldId uses.
package rpc;

import org.apache.thrift.TEnum;

public interface CacheEntry extends TEnum {
}
