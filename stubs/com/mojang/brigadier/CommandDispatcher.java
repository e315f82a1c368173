// Replaces Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Runs the command of the node that the last word reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input, arguments);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** Offers what may stand in place of the last, unfinished word. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Brigadier's version takes parse results and declares no exception. Here, a prefix that
        // fails to walk throws.
        int cut = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.substring(0, cut), arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(cut));
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (ArgumentBuilder<S, ?> child : node.children) child.suggest(context, builder);
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> walk(String words, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words.trim().split(" +")) {
            if (word.isEmpty()) continue;
            // Here the first child to take the word wins, in registration order. Brigadier tries a
            // matching literal before any argument sibling.
            node = node.children.stream().filter(child -> child.matches(word, arguments)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command at: " + word));
        }
        return node;
    }
}
