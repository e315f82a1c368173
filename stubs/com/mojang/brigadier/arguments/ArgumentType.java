// Replaces Brigadier's ArgumentType: a word's value, or null.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
