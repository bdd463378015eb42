package unnamed;

import java.util.Date;

/**
 * Static greeters, per-call date getters, empty loops, clock checks and always-throwing methods.
 * None of them keeps state between calls.
 */
public class DemoUtils {

    /**
     * The args array is never read, so a null or empty array prints the same line.
     */
    public static void greetFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThird(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date holding the time of that call. Two getters called in turn can
     * differ by a few milliseconds and never return the same object.
     */
    public Date getCreatedDate() {
        return new Date();
    }

    public Date getUpdatedDate() {
        return new Date();
    }

    public Date getAccessedDate() {
        return new Date();
    }

    public Date getDeletedDate() {
        return new Date();
    }

    public Date getDueDate() {
        return new Date();
    }

    /**
     * Returns the present instant, not a stored deadline, so a later comparison with the current
     * time finds it equal or already passed.
     */
    public Date getDeadlineDate() {
        return new Date();
    }

    public Date getCompletedDate() {
        return new Date();
    }

    public Date getClosedDate() {
        return new Date();
    }

    public Date getOpenedDate() {
        return new Date();
    }

    public Date getModifiedDate() {
        return new Date();
    }

    public Date getStartDate() {
        return new Date();
    }

    public Date getEndDate() {
        return new Date();
    }

    /**
     * The loop body is empty and nothing reads i, so the method returns after ten iterations with
     * no effect.
     */
    public void busyWait2() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void busyWait3() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Reads the wall clock. That clock can be set back, which is how the first branch can be
     * reached.
     */
    public void checkClockDirection1() {
        final long before = System.currentTimeMillis();

        // Each condition takes its own reading, so the equality test below compares a later
        // instant than this one. With before = 1000, a reading of 1000 here and 1001 in the next
        // test prints the third message.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            // Also reached when the second reading is earlier than before, since the test above
            // checks only equality.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three separate readings and branch order as checkClockDirection1.
     */
    public void checkClockDirection2() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection3() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection4() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection5() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection6() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection7() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection8() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDirection9() {
        final long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped1() {
        // The checked Exception is thrown and caught inside the method, so no throws clause is
        // needed. The method always ends by throwing and never returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // Passing ex as the cause keeps its stack trace for the "Caused by" line. The
            // wrapper's own message becomes the cause's toString, "java.lang.Exception: Failed".
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped2() {
        // Like throwWrapped1: a catch of RuntimeException sees this, and getCause() returns the
        // original Exception.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped5() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped7() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped8() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped9() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped10() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped11() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped12() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}
