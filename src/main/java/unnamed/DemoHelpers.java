package unnamed;

import java.util.Date;

/**
 * Same kinds of members as DemoUtils in a different order. There are no fields, so instances
 * differ only in identity.
 */
public class DemoHelpers {

    /**
     * A new Date per call with the current time. Date is mutable, but each caller gets a distinct
     * object, so changing one does not affect later calls.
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

    /**
     * Expiry is the moment of the call, so a later expiry.before(new Date()) is true once a
     * millisecond has passed.
     */
    public Date getExpiryDate() {
        return new Date();
    }

    public Date getReleaseDate() {
        return new Date();
    }

    public Date getDeadlineDate() {
        return new Date();
    }

    public Date getStartDate() {
        return new Date();
    }

    /**
     * Ten empty iterations. Nothing is waited on and no state changes.
     */
    public void busyWait2() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void busyWait3() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void busyWait4() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void busyWait5() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void busyWait6() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Identical to busyWait2 through busyWait6. Declaration order has no effect on calls.
     */
    public void busyWait1() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * args is not read. Any array, null included, prints "Hello" followed by a line separator.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    public static void greetNine(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEight(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTen(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTwelve(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEleven(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wall-clock readings. A clock set back between the first two readings selects the first
     * branch.
     */
    public void checkClockDirection1() {
        final long before = System.currentTimeMillis();

        // Three separate calls: before, then one for each test. With before = 500 and readings of
        // 500 and 500, the second message prints.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            // Also reached when the second reading is below before, since only equality is tested
            // above.
            System.out.println("Ok, time still moving forward");
        }
    }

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

    /**
     * Cause an exit with a RuntimeException and the following stacktrace:
     * Caused by java.lang.Exception: Failed
     *
     * @throws RuntimeException the runtime exception
     */
    public void throwWrapped1() {
        // Always throws. The caught Exception is created right above, so the catch block always
        // runs.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // The wrapper's message is the cause's toString, "java.lang.Exception: Failed", and
            // getCause() returns the original.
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
        // Like throwWrapped1 here and in DemoUtils. There is no shared state, so the order of
        // calls does not matter.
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

}
