package app.norsanor.sedmanshoesltd.presentation.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import app.norsanor.homepage.blogs.ArticleDetails
import app.norsanor.homepage.blogs.Articles
import app.norsanor.sedmanshoesltd.util.encodeToUTF8

/**
 * One article; its view model reads the articleId argument and loads it.
 */
fun NavGraphBuilder.addArticle(navController: NavController, root: Screen) {
    composable(LeafScreen.ArticleDetailsScreen.createRoute(root), "ArticleDetails()") {
        ArticleDetails(navigateUp = { navController.navigateUp() })
    }
}

/**
 * All articles of a blog cell. The cell has loaded the blog into its view model on the home entry,
 * kept under the blog's heading, so this screen shows that view model's blog.
 */
fun NavGraphBuilder.addArticles(navController: NavController, root: Screen) {
    composable(LeafScreen.ArticlesScreen.createRoute(root), "Articles()") { navBackStackEntry ->
        val heading = navBackStackEntry.arguments?.getString("blogHeading").orEmpty()
        val homeEntry = remember(navBackStackEntry) {
            navController.getBackStackEntry(LeafScreen.Home.createRoute(root))
        }
        Articles(
            navigateUp = { navController.navigateUp() },
            openArticle = { articleId ->
                navController.navigate(LeafScreen.ArticleDetailsScreen.createRoute(root, articleId.encodeToUTF8()))
            },
            heading = heading,
            viewModel = hiltViewModel(homeEntry, key = heading)
        )
    }
}
