package ir.dalrotor;

import h.a.b.c.c.c;

/**
 * Empty and abstract; every method of the three interfaces is left to a subclass.
 */
public abstract class BaseComponentHost implements h.a.b.b.d, c.b, h.a.c.a {
}
