// Apache Thrift's service client type (TServiceClient) under the name the Fling player client uses.
package rpc;

public interface StringUtils {
}
