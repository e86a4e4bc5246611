package com.zenbevio.secure.async;

import java.util.ArrayDeque;

/**
 * The waiting tasks of BackgroundTask's serial executor, first in first out.
 */
class TaskQueue extends ArrayDeque<Runnable>
{
}
