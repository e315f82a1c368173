// Replaces Brigadier's LiteralArgumentBuilder: one fixed word.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    /**
     * Brigadier's constructor is protected and reached through literal().
     */
    public LiteralArgumentBuilder(String literal) { super(literal, null); }

    protected LiteralArgumentBuilder<S> getThis() { return this; }
}
