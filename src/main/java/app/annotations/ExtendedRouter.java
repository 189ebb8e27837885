package app.annotations;

/**
 * Adds no members beyond wg.b_2.
 */
public interface ExtendedRouter extends wg.b_2 {

    /**
     * The nested callback adds nothing to wg.b_2.a_2.
     */
    public interface ExtendedRouterCallback extends wg.b_2.a_2 {}
}
