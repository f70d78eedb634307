/*
 * Keeps per-component objects in a process-wide static map keyed by a short sequence number, so a
 * component recreated from saved state can get back the same object. Impl works through a Stub.
 * onCreate restores the number from the Bundle or assigns a fresh one. onSaveInstanceState writes
 * the number and marks the stub. onDetach then either keeps the data, because the saved state
 * signals a recreation, or drops it and calls onDestroyInstanceData. saveInstanceData and
 * restoreInstanceData are allowed only between onCreate and onDetach.
 */
package cn.zenrorel.cosmetology.ui;

import android.os.Bundle;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * a utility class to implement identity across destruction using
 * {@link android.app.Activity#onCreate(android.os.Bundle)} and {@link android.app.Activity#onSaveInstanceState(android.os.Bundle)}
 */
public interface InstanceDataHolder<T> {

  public static class Impl {

    private static final String STATE_SEQUENCE_NUMBER = "__private_sequence_number__";
    /**
     * Maps each sequence number to the object stored for it.
     */
    private static final HashMap<Short, Object> _privateStaticDatas = new HashMap<>();
    /**
     * Numbers currently held by live or soon-to-be-recreated components.
     */
    private static final HashSet<Short> _seqSet = new HashSet<Short>();
    private static final AtomicInteger _nextSeq = new AtomicInteger();

    public static short getSequenceNumber(Stub stub) {
      return stub.sequenceNumber;
    }

    public static void onCreate(Stub stub, Bundle savedInstanceState) {

      short seqNo = 0;
      if (savedInstanceState != null) {
        seqNo = savedInstanceState.getShort(STATE_SEQUENCE_NUMBER);
      }

      // Zero means "no number": getShort returns 0 when the key is absent, so a first creation
      // also lands here.
      if (seqNo == 0) {
        do {
          // The cast wraps the counter: 32767 is followed by -32768, and every 65536 increments
          // produce 0. The loop skips 0 and any number still held.
          seqNo = (short) _nextSeq.incrementAndGet();
        } while (seqNo == 0 || _seqSet.contains(seqNo));
      }

      // A restored number is added again; the set ignores the duplicate.
      _seqSet.add(seqNo);
      stub.sequenceNumber = seqNo;

    }

    public static void onSaveInstanceState(Stub stub, Bundle outState) {
      outState.putShort(STATE_SEQUENCE_NUMBER, stub.sequenceNumber);
      stub.instanceStateSaved = true;
    }

    public static void onDetach(Stub stub) {

      // Saved state followed by detach means the component will be recreated, so the data stays.
      // The flag resets so that a later detach without a save does clean up.
      if (stub.instanceStateSaved) {
        stub.instanceStateSaved = false;
      } else {
        _privateStaticDatas.remove(stub.sequenceNumber);
        _seqSet.remove(stub.sequenceNumber);

        stub.onDestroyInstanceData();
      }

      // Zero makes later save or restore calls throw.
      stub.sequenceNumber = 0;
    }

    public static Object restoreInstanceData(Stub stub) {
      if (stub.sequenceNumber == 0) {
        throw new IllegalStateException("not allowed before onCreate or after onDestory");
      }
      return _privateStaticDatas.get(stub.sequenceNumber);
    }

    public static void saveInstanceData(Stub stub, Object data) {
      if (stub.sequenceNumber == 0) {
        throw new IllegalStateException("not allowed before onCreate or after onDestory");
      }
      // Passing null removes any stored object rather than storing null.
      if (data == null) {
        _privateStaticDatas.remove(stub.sequenceNumber);
      } else {
        if (!isInstanceOfStaticClass(data)) {
          throw new IllegalArgumentException("data should be instance of static class");
        }
        _privateStaticDatas.put(stub.sequenceNumber, data);
      }
    }

    private static boolean isInstanceOfStaticClass(Object object) {
      // Only non-static member classes are rejected, because their instances hold their enclosing
      // instance. Anonymous and local classes are not member classes and pass.
      if (object.getClass().isMemberClass()) {
        if (!Modifier.isStatic(object.getClass().getModifiers())) {
          return false;
        }
      }
      return true;
    }

  }

  public static abstract class Stub {

    private boolean instanceStateSaved;
    private short sequenceNumber;

    public abstract void onDestroyInstanceData();
  }

  public T restoreInstanceData();

  public void saveInstanceData(T data);

}
