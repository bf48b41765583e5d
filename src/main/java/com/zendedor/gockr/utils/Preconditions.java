package com.zendedor.gockr.utils;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments.
 */
@SuppressWarnings("DoNotCallSuggester")
public final class Preconditions {
    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private Preconditions() {
    }

    //메소드가 입력 매개 변수로 사용하는 객체가 null이 아닌지 확인
    public static <T> T checkNotNull(T reference) {
        // The argument is returned unchanged, so the check can sit inside an assignment or call.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return reference;
        }
    }
}
