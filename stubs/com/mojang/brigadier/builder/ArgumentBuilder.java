// Replaces Brigadier's ArgumentBuilder: each builder is its node in the tree, a literal when it has no type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;
    protected final String name;
    protected final ArgumentType<?> type;
    protected SuggestionProvider<S> provider;

    protected ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    protected abstract T getThis();

    /**
     * Brigadier merges a child with a same-named one already on the node. This list keeps both,
     * and the dispatcher's walk takes whichever matches first.
     */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Takes the word when it fits this node, keeping an argument's value. */
    public boolean matches(String word, Map<String, Object> arguments) {
        if (type == null) return name.equals(word);
        Object value = type.parse(word);
        if (value != null) arguments.put(name, value);
        return value != null;
    }

    public void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (type == null) builder.suggest(name);
        else if (provider != null) provider.getSuggestions(context, builder);
    }
}
