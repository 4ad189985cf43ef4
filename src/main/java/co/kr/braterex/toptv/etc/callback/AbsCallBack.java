/*
 * Marker interface with no methods; implementers become Serializable through it.
 */
package co.kr.braterex.toptv.etc.callback;

import java.io.Serializable;

public interface AbsCallBack extends Serializable {
}
